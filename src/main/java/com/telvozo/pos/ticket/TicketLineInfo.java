/*
 * One ticket line holding a quantity, a unit price, a tax and a separate tax rate; getValue
 * derives the tax-included amount and toString formats the line for display.
 */
package com.telvozo.pos.ticket;

import com.telvozo.format.Formats;

import java.util.List;

public class TicketLineInfo {

    private final String name;
    private final double multiply;
    private final double price;
    private final TaxInfo tax;
    /**
     * Only this rate feeds getValue; the constructor does not check it against tax.getRate().
     */
    private final double taxRate;

    public TicketLineInfo(String name, double multiply, double price, TaxInfo tax, double taxRate, boolean divers,
            List<ProductInfoExt> ingredients, List<ProductInfoExt> supplements, List<ProductInfoExt> products) {
        this.name = name;
        this.multiply = multiply;
        this.price = price;
        this.tax = tax;
        this.taxRate = taxRate;
        // divers, ingredients, supplements and sub-products are not used by any job yet
    }

    public String getName() {
        return name;
    }

    public double getMultiply() {
        return multiply;
    }

    public double getPrice() {
        return price;
    }

    public TaxInfo getTax() {
        return tax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    // tax included
    public double getValue() {
        // Example: 2 x 0.5 at rate 0.2 gives 2 * 0.5 * 1.2 = 1.2.
        return multiply * price * (1 + taxRate);
    }

    @Override
    public String toString() {
        // With the formatter used, a Coca-Cola line prints as "1.0 x Coca-Cola  2.75", with two
        // spaces before the value.
        return Formats.DOUBLE.formatValue(multiply) + " x " + name + "  " + Formats.DOUBLE.formatValue(getValue());
    }
}
