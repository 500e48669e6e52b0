package com.telvozo.controllers;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Gives the focus back to the barcode field when the sales window is focused again.
 */
class FocusBarCodeListener implements ChangeListener<Boolean> {

    final Controller sales;

    FocusBarCodeListener(final Controller sales) {
        this.sales = sales;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        // Reacts only to a gain of focus; runLater queues the task until the current focus event
        // is handled.
        if (newValue) {
            Platform.runLater(new FocusBarCodeTask(this));
        }
    }
}
