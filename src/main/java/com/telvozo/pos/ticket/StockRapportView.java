/*
 * Immutable name and quantity pair whose toString joins them with " : ", so ("Coca-Cola", "2")
 * prints as "Coca-Cola : 2".
 */
package com.telvozo.pos.ticket;

public class StockRapportView {

    private final String name;
    private final String quantity;

    public StockRapportView(String name, String quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return name + " : " + quantity;
    }
}
