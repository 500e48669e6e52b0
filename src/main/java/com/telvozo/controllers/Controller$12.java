package com.telvozo.controllers;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.stage.Stage;

/**
 * "Nouveau produit" button: opens the pop-up that creates a product in the current category.
 */
class Controller$12 implements EventHandler<ActionEvent> {

    final Controller this$0;

    Controller$12(final Controller this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = this$0.modalStage(loader, "/fxml/popUp_newProduct.fxml");
            newProductController controller = loader.getController();
            controller.init(modalStage, this$0.taxes);
            modalStage.setOnHidden(new NewProductModalHandler(this, controller));
            modalStage.show();
        } catch (IOException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
