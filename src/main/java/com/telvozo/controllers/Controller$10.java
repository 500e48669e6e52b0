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
class Controller$10 implements EventHandler<ActionEvent> {

    final Controller this$0;

    Controller$10(final Controller this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = this$0.modalStage(loader, "/fxml/popUp_divers.fxml");
            diversController controller = loader.getController();
            controller.init(modalStage, this$0.taxes);
            modalStage.setOnHidden(new DiversModalHandler(this, modalStage, controller));
            AppLocal.listPopUp.add(modalStage);
            modalStage.show();
        } catch (IOException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
