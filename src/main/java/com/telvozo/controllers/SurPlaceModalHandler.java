/*
 * Reacts to a window event of a payment modal by removing the stage from AppLocal.listPopUp. When
 * the result flag at index 1 is true, it hands the payment list at index 0, the shared
 * AppLocal.table and this handler's bipp and typeBipp to encaisserOrder.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.payment.PaymentInfo;

import java.util.List;

import javafx.event.EventHandler;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

class SurPlaceModalHandler implements EventHandler<WindowEvent> {

    final Stage modalStage;
    final popUpPaymentController controller;
    final int bipp;
    final String typeBipp;
    final SurPlaceButtonHandler outer;

    SurPlaceModalHandler(final SurPlaceButtonHandler outer, final Stage modalStage, final popUpPaymentController controller, final int bipp, final String typeBipp) {
        this.outer = outer;
        this.modalStage = modalStage;
        this.controller = controller;
        this.bipp = bipp;
        this.typeBipp = typeBipp;
    }

    @Override
    public void handle(final WindowEvent event) {
        // Removed whether or not a payment was made.
        AppLocal.listPopUp.remove(this.modalStage);
        final Object[] result = this.controller.getResult();
        // A false flag means the modal closed without payment.
        final boolean gotresult = (boolean) result[1];
        if (gotresult) {
            // Unchecked cast; a wrong element type only fails when an element is used.
            final List<PaymentInfo> m_aPaymentInfo = (List<PaymentInfo>) result[0];
            this.outer.sales.encaisserOrder(AppLocal.table, bipp, typeBipp, m_aPaymentInfo);
        }
    }
}
