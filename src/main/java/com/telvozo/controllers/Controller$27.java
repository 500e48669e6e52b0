package com.telvozo.controllers;

import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * "À emporter" button: the payment pop-up of "Sur place", for a take-away order.
 */
class Controller$27 extends Controller$23 {

    Controller$27(final Controller this$0) {
        super(this$0);
    }

    @Override
    EventHandler<WindowEvent> handler(Stage modalStage, popUpPaymentController controller, int bipp) {
        return new PaymentModalHandler27(this, modalStage, controller, bipp, "emporter");
    }
}
