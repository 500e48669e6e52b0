package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * "Sur place" button: opens the payment pop-up for the ticket, with the bipper number (empty = 0).
 */
class Controller$23 implements EventHandler<ActionEvent> {

    final Controller this$0;

    Controller$23(final Controller this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = this$0.modalStage(loader, "/fxml/popUp_payment.fxml");
            popUpPaymentController controller = loader.getController();
            controller.init(modalStage, this$0.ticket.getTotal());
            String bipp = this$0.bipper.getText();
            modalStage.setOnHidden(handler(modalStage, controller, bipp.isEmpty() ? 0 : Integer.parseInt(bipp)));
            AppLocal.listPopUp.add(modalStage);
            modalStage.show();
        } catch (IOException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // run when the pop-up closes; Controller$27 gives its own
    EventHandler<WindowEvent> handler(Stage modalStage, popUpPaymentController controller, int bipp) {
        return new PaymentModalHandler23(this, modalStage, controller, bipp, "sur place");
    }
}
