package com.telvozo.controllers;

import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * "À emporter" button: the payment pop-up of "Sur place", for a take-away order.
 */
class EmporterButtonHandler extends SurPlaceButtonHandler {

    EmporterButtonHandler(final Controller sales) {
        super(sales);
    }

    /**
     * Same pop-up as "Sur place"; only the close handler and its type "emporter" differ.
     */
    @Override
    EventHandler<WindowEvent> handler(Stage modalStage, popUpPaymentController controller, int bipp) {
        return new EmporterModalHandler(this, modalStage, controller, bipp, "emporter");
    }
}
