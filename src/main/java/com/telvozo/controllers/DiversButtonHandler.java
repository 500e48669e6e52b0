/*
 * Opens the divers pop-up through Controller.modalStage and passes the sales screen's taxes to its
 * controller. It registers DiversModalHandler to run when the stage is hidden, then records the
 * stage in AppLocal.listPopUp and shows it. The hidden handler is set before show, so every way of
 * closing the pop-up reaches it.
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

/**
 * "Divers" button: opens the pop-up for a line that is not in the catalogue.
 */
class DiversButtonHandler implements EventHandler<ActionEvent> {

    /**
     * Sales screen whose taxes and helpers this handler uses.
     */
    final Controller sales;

    DiversButtonHandler(final Controller sales) {
        this.sales = sales;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = sales.modalStage(loader, "/fxml/popUp_divers.fxml");
            // Valid only because modalStage has already called load().
            diversController controller = loader.getController();
            controller.init(modalStage, sales.taxes);
            modalStage.setOnHidden(new DiversModalHandler(this, modalStage, controller));
            // Adds the stage to the shared list of open pop-ups.
            AppLocal.listPopUp.add(modalStage);
            modalStage.show();
        } catch (IOException ex) {
            // A missing or broken FXML file is only logged, and no pop-up opens.
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
