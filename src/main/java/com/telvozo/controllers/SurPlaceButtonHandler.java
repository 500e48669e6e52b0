/*
 * Opens the payment pop-up for the current ticket's total. It reads the bipper number once, when
 * the pop-up opens, and passes it with the controller to the handler that handler() builds, which
 * runs when the stage is hidden. A subclass changes only that handler, so the loading, the
 * registration in AppLocal.listPopUp and the show stay shared.
 */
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
class SurPlaceButtonHandler implements EventHandler<ActionEvent> {

    /**
     * Sales screen that supplies the ticket, the bipper field and modalStage.
     */
    final Controller sales;

    SurPlaceButtonHandler(final Controller sales) {
        this.sales = sales;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = sales.modalStage(loader, "/fxml/popUp_payment.fxml");
            popUpPaymentController controller = loader.getController();
            // The total is taken now. Lines added while the pop-up is open do not change the
            // amount it shows.
            controller.init(modalStage, sales.ticket.getTotal());
            String bipp = sales.bipper.getText();
            // An empty field gives 0, and "12" gives 12. Text that is not an integer makes
            // parseInt throw a NumberFormatException before the pop-up is shown.
            modalStage.setOnHidden(handler(modalStage, controller, bipp.isEmpty() ? 0 : Integer.parseInt(bipp)));
            AppLocal.listPopUp.add(modalStage);
            modalStage.show();
        } catch (IOException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // run when the pop-up closes; EmporterButtonHandler gives its own
    EventHandler<WindowEvent> handler(Stage modalStage, popUpPaymentController controller, int bipp) {
        // Marks the order as "sur place".
        return new SurPlaceModalHandler(this, modalStage, controller, bipp, "sur place");
    }
}
