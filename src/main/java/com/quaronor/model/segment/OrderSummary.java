package com.quaronor.model.segment;

import java.io.Serializable;
import java.util.ArrayList;

/** A list of orders; each row is an OrderHeader. */
public class OrderSummary implements Serializable {

	public ArrayList orders = new ArrayList();

	public OrderSummary() {
	}
}
