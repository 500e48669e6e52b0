/*
 * Opens the new-product pop-up with the sales screen's taxes. When the pop-up is hidden,
 * NewProductModalHandler receives the controller holding its result. Unlike the divers and payment
 * handlers, this stage is not added to AppLocal.listPopUp.
 */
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
class NewProductButtonHandler implements EventHandler<ActionEvent> {

    /**
     * Sales screen that provides modalStage and the taxes.
     */
    final Controller sales;

    NewProductButtonHandler(final Controller sales) {
        this.sales = sales;
    }

    @Override
    public void handle(ActionEvent event) {
        try {
            FXMLLoader loader = new FXMLLoader();
            Stage modalStage = sales.modalStage(loader, "/fxml/popUp_newProduct.fxml");
            newProductController controller = loader.getController();
            controller.init(modalStage, sales.taxes);
            // Set before show, so closing by confirm or by the window itself both reach the
            // handler.
            modalStage.setOnHidden(new NewProductModalHandler(this, controller));
            modalStage.show();
        } catch (IOException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
