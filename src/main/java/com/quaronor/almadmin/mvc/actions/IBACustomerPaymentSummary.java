/*
 * Serves the customer payment summary for one quarter. With no quarter id, it loads the published
 * quarters into the wrapper so the page can offer a choice. With a quarter id, it looks up the
 * quarter, fetches the payment map for each customer and streams an eight-column PDF table
 * straight to the response. Both paths return the same target. Any exception becomes a
 * MetException carrying only the text of the cause's message. Authentication is required.
 */
package com.quaronor.almadmin.mvc.actions;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.IBASupplierPublishedRatingsWrapper;
import com.quaronor.almadmin.util.GeneratePdf;
import com.quaronor.common.services.IBASupplierService;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.QuarterId;
import com.quaronor.model.segment.db.IBAQuarterConf;

import java.util.List;
import java.util.Map;

public class IBACustomerPaymentSummary extends HttpActionBase
{
	/**
	 * Must equal the length of both the heading array and the width array built in perform.
	 */
	private static final int NO_OF_COLUMNS = 8;
	private static final String STATE = "State";
	private static final String ALM_NO = "ALM No.";
	private static final String NAME = "Name";
	private static final String ADDRESS = "Address";
	private static final String PAYMENT_TYPE = "Pay type";
	private static final String PREFERRED_CHEQUE_NAME = "Preferred cheque name";
	private static final String REBATE_EX_GST = "Rebate EX GST";
	private static final String REBATE_INC_GST = "Rebate inc GST";
	
 	/**
 	 * Relative column widths, passed in the same order as the headings. They add up to
 	 * 6+6+22+14+7+20+12+12 = 99.
 	 */
 	private static final int STATE_COL_WIDTH = 6;
 	private static final int ALM_NO_COL_WIDTH = 6;
 	private static final int NAME_COL_WIDTH = 22;
 	private static final int ADDRESS_COL_WIDTH = 14;
 	private static final int PAY_TYPE_COL_WIDTH = 7;
 	private static final int PREFERRED_CHEQUE_NAME_COL_WIDTH = 20;
 	private static final int REBATE_EX_GST_COL_WIDTH = 12;
 	private static final int REBATE_INC_GST_COL_WIDTH = 12;
 	
	/**
	 * The quarter's display text is appended to this to form the table title.
	 */
	private static final String TITLE = "Payment summary of customers for quarter " ;
	
	public QuarterId quarterId;
	public IBASupplierPublishedRatingsWrapper ibaSupplierPublishedRatingsWrapper;

	@SuppressWarnings( { "unchecked" } )
	public ActionTarget perform() throws MetException 
	{
		try
		{
			IBASupplierService ibaSupplierService = new IBASupplierService();
			ibaSupplierPublishedRatingsWrapper = new IBASupplierPublishedRatingsWrapper();
			if (quarterId != null)
			{
				IBAQuarterConf ibaQuarterConf = ibaSupplierService.findQuarterInfo(quarterId);
				Map storeMap = ibaSupplierService.customerPaymentSummary(ibaQuarterConf);
		        // The content type is set before the output stream is handed to the PDF writer, so
		        // the response goes out as a PDF.
		        response.setContentType("application/pdf");
				// A page 1000 by 842 points in size, with no left or right margin and 50 points at
				// top and bottom.
				Document document = new Document(new Rectangle(1000, 842), 0, 0, 50, 50);
				// The writer must be attached to the document before open. Close then finishes
				// writing the PDF into the response.
				PdfWriter.getInstance(document, response.getOutputStream());
				document.open();
				String title = TITLE + ibaQuarterConf.getQuarterText().internalValue();
				String[] heading = {STATE, ALM_NO, NAME, ADDRESS, PAYMENT_TYPE, PREFERRED_CHEQUE_NAME, REBATE_EX_GST, REBATE_INC_GST};
				int headingWidth[] = {STATE_COL_WIDTH, ALM_NO_COL_WIDTH, NAME_COL_WIDTH, ADDRESS_COL_WIDTH, 
								PAY_TYPE_COL_WIDTH, PREFERRED_CHEQUE_NAME_COL_WIDTH, REBATE_EX_GST_COL_WIDTH, REBATE_INC_GST_COL_WIDTH};
				PdfPTable table = GeneratePdf.generateCustomerPdf(title, NO_OF_COLUMNS, heading, headingWidth, storeMap);
				document.add(table);
				document.close();
			}
			else
			{
				List ibaPublishedQuartersList = ibaSupplierService.getPublishedQuarters();
				ibaSupplierPublishedRatingsWrapper.setIbaPublishedQuarters(ibaPublishedQuartersList);
			}

		}
		catch (Exception ex)
		{
			throw new MetException("IBACustomerPaymentSummary.perform: Exception" +
				" while getting supplier ratings for stores: \n" + ex.getMessage());
		}

		return Targets.IBA_CUSTOMER_PAYMENT_SUMMARY;

	}
	
	/**
	 * Returning true marks this action as needing a logged-in user.
	 */
	public boolean requiresAuthentication()
	{
		return true;
	}

}
