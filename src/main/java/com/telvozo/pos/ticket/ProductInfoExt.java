/*
 * Mutable product record built with the implicit no-argument constructor: every field starts at
 * Java's default (0, null or false) and is filled through setters, then read back through matching
 * getters.
 */
package com.telvozo.pos.ticket;

public class ProductInfoExt {

    private int id;
    private String name;
    private String code;
    private String color;
    private double priceSell;
    private int taxCategoryID;
    private int categoryid;
    private boolean emp;
    private int order_item;
    // units in stock
    private double quantity;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The one getter whose name differs from its field: priceSell is read here and written by
     * setPriceSell, so a search by field name finds only the setter.
     */
    public double getM_dPriceSell() {
        return priceSell;
    }

    public void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public int getTaxCategoryID() {
        return taxCategoryID;
    }

    public void setTaxCategoryID(int taxCategoryID) {
        this.taxCategoryID = taxCategoryID;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public boolean isEmp() {
        return emp;
    }

    public void setEmp(boolean emp) {
        this.emp = emp;
    }

    public int getOrder_item() {
        return order_item;
    }

    public void setOrder_item(int order_item) {
        this.order_item = order_item;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * No check is made here; a negative or fractional quantity is stored as given.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
