/*
 * Serves the supplier payment summary for one quarter. With no quarter id, it fills the wrapper
 * with the published quarters for selection. With a quarter id, it loads the quarter, fetches the
 * payment map for each supplier and writes a five-column PDF table directly to the response. Both
 * paths return the same target. Any exception is rethrown as MetException with only the cause's
 * message text, and authentication is required.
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

public class IBASupplierPaymentSummary extends HttpActionBase
{
	/**
	 * Must match the length of both the heading array and the width array built in perform.
	 */
	private static final int NO_OF_COLUMNS = 5;
	private static final String STATE = "State";
	private static final String SUPPLIER_NO = "Supplier No.";
	private static final String NAME = "Name";
	private static final String REBATE_EX_GST = "Rebate EX GST";
	private static final String REBATE_INC_GST = "Rebate inc GST";
	
 	/**
 	 * Relative column widths in heading order, adding up to 10+10+50+15+15 = 100, so the name
 	 * column takes half the table.
 	 */
 	private static final int STATE_COL_WIDTH = 10;
 	private static final int SUPPLIER_NO_COL_WIDTH = 10;
 	private static final int NAME_COL_WIDTH = 50;
 	private static final int REBATE_EX_GST_COL_WIDTH = 15;
 	private static final int REBATE_INC_GST_COL_WIDTH = 15;
 	
	/**
	 * The quarter's display text is appended to this to make the table title.
	 */
	private static final String TITLE = "Payment summary of suppliers for quarter " ;
	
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
				Map supplierMap = ibaSupplierService.supplierPaymentSummary(ibaQuarterConf);
		        // The content type is set before the output stream goes to the PDF writer, so the
		        // browser receives a PDF body.
		        response.setContentType("application/pdf");
				// A 1000 by 842 point page with zero side margins and 50 point top and bottom
				// margins, the same layout as the customer summary.
				Document document = new Document(new Rectangle(1000, 842), 0, 0, 50, 50);
				// The writer is attached before open; close completes the PDF in the response
				// stream.
				PdfWriter.getInstance(document, response.getOutputStream());
				document.open();
				String title = TITLE + ibaQuarterConf.getQuarterText().internalValue();
				String[] heading = {STATE, SUPPLIER_NO, NAME, REBATE_EX_GST, REBATE_INC_GST};
				int headingWidth[] = {STATE_COL_WIDTH, SUPPLIER_NO_COL_WIDTH, NAME_COL_WIDTH, 
								REBATE_EX_GST_COL_WIDTH, REBATE_INC_GST_COL_WIDTH};
				PdfPTable table = GeneratePdf.generateSupplierPdf(title, NO_OF_COLUMNS, heading, headingWidth, supplierMap);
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
			throw new MetException("IBASupplierPaymentSummary.perform: Exception" +
				" while getting supplier ratings for stores: \n" + ex.getMessage());
		}

		return Targets.IBA_SUPPLIER_PAYMENT_SUMMARY;

	}
	
	/**
	 * Returning true marks this action as needing a logged-in user.
	 */
	public boolean requiresAuthentication()
	{
		return true;
	}

}
