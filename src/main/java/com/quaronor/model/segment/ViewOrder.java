package com.quaronor.model.segment;

import com.quaronor.model.field.OrderLineNumber;
import com.quaronor.model.field.ProductDescription;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.db.OrderHeader;

import java.io.Serializable;
import java.util.ArrayList;

/** An order with its lines; each row of lines is a ViewOrder.Line. */
public class ViewOrder implements Serializable {

	/** A line of an order; status is an OrderLineStatus code. */
	public static class Line implements Serializable {
		public OrderLineNumber lineNumber = new OrderLineNumber();
		public ProductId productId = new ProductId();
		public ProductDescription productDescription = new ProductDescription();
		public int quantity;
		public String status;
	}

	public OrderHeader header;
	public ArrayList lines = new ArrayList();
}
