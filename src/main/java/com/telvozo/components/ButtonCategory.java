/*
 * Holds a JavaFX button together with a colour string. Both are set once in the constructor and
 * are only read afterwards.
 */
package com.telvozo.components;

import javafx.scene.control.Button;

public class ButtonCategory {

    private final Button bouton;
    private final String color;

    public ButtonCategory(Button bouton, String color) {
        this.bouton = bouton;
        this.color = color;
    }

    public Button getBouton() {
        return bouton;
    }

    public String getColor() {
        return color;
    }
}
