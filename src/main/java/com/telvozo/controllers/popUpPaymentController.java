/*
 * Payment pop-up controller. init shows the total and prefills the amount with it. confirm builds
 * one payment from the chosen method and the typed amount, sets the confirmed flag and closes the
 * stage for the on-hidden handler to read.
 */
package com.telvozo.controllers;

import com.telvozo.format.Formats;
import com.telvozo.pos.payment.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Payment pop-up: shows the ticket's total and takes a method and an amount.
 */
public class popUpPaymentController {

    @FXML
    Label total;
    @FXML
    ComboBox<String> method;
    @FXML
    TextField amount;

    /**
     * Set by init and closed by confirm.
     */
    private Stage stage;
    // {List<PaymentInfo>, confirmed}
    private final Object[] result = {new ArrayList<PaymentInfo>(), false};

    /**
     * Must run before confirm. The amount box starts at the total, so 12.5 shows as "12.5".
     */
    public void init(Stage stage, double totalTicket) {
        this.stage = stage;
        total.setText("Total TTC : " + Formats.DOUBLE.formatValue(totalTicket) + " €");
        // Formats uses a point as decimal separator, so Double.parseDouble in confirm reads the
        // prefilled text back unchanged.
        amount.setText(Formats.DOUBLE.formatValue(totalTicket));
        method.getSelectionModel().selectFirst();
    }

    public void confirm() {
        // Always a single payment. A non-numeric amount throws here, before the flag is set.
        result[0] = List.of(new PaymentInfo(method.getValue(), Double.parseDouble(amount.getText())));
        result[1] = true;
        stage.close();
    }

    /**
     * Without confirm, the list stays empty and the flag stays false.
     */
    public Object[] getResult() {
        return result;
    }
}
