/*
 * A JavaFX list of strings that reload() fills from the stock history returned by the sales data
 * layer, replacing what it showed before.
 */
package com.telvozo.pos.sales;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.forms.DataLogicSales;

import javafx.scene.control.ListView;

/**
 * The stock diary, newest first.
 */
public class JPanelStockHistory extends ListView<String> {

    private final DataLogicSales dlSales;

    public JPanelStockHistory(DataLogicSales dlSales) {
        this.dlSales = dlSales;
    }

    public void reload() throws BasicException {
        // If the query throws, setAll is never reached and the old lines stay shown.
        getItems().setAll(dlSales.getStockHistory());
    }
}
