package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * "Trajet" button: asks the travel duration to the chosen client address, off the JavaFX thread.
 */
class Controller$7 implements EventHandler<ActionEvent> {

    final Controller this$0;

    Controller$7(final Controller this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handle(ActionEvent event) {
        this$0.address = this$0.comboAddress.getValue();
        new Thread(new TrajetDurationTask(this)).start();
    }
}
