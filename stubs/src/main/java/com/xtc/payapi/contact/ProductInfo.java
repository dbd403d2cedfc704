// Stand-in for the XTC watch pay SDK (com.xtc.payapi, not served): one product of an order, which the app sends
// as JSON.
package com.xtc.payapi.contact;

import java.math.BigDecimal;

public class ProductInfo {

    private String productId;
    private String productName;
    private int number;
    private BigDecimal price;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
