package com.telvozo.controllers;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * "Trajet" button: asks the travel duration to the chosen client address, off the JavaFX thread.
 */
class TrajetButtonHandler implements EventHandler<ActionEvent> {

    final Controller sales;

    TrajetButtonHandler(final Controller sales) {
        this.sales = sales;
    }

    @Override
    public void handle(ActionEvent event) {
        // Read here on the JavaFX thread before the task starts; the value is null when no address
        // is chosen.
        sales.address = sales.comboAddress.getValue();
        new Thread(new TrajetDurationTask(this)).start();
    }
}
