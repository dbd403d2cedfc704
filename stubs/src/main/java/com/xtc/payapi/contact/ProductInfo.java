// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): one product of an order.
package com.xtc.payapi.contact;

import java.math.BigDecimal;

public class ProductInfo {

    private String productId;
    private String productName;
    private int number;
    private BigDecimal price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
