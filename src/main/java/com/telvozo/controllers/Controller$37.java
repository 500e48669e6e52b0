package com.telvozo.controllers;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Gives the focus back to the barcode field when the sales window is focused again.
 */
class Controller$37 implements ChangeListener<Boolean> {

    final Controller this$0;

    Controller$37(final Controller this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            Platform.runLater(new FocusBarCodeTask(this));
        }
    }
}
