/*
 * Builds iText PdfPTable reports of rebate payments for either customer stores or suppliers, with
 * one row per VIBASupplierRating value in the given map. Each public method adds a title cell
 * spanning every column, then one heading cell per heading entry, then the data rows, then a
 * totals row. The totals row has a label spanning the leading columns, followed by the ex-GST and
 * incl-GST totals. Amounts go through IBASupplierService for rounding and GST, and through
 * TotalPayment and ProductHelper for cents conversion and display. The caller must size
 * noOfColumns, heading and headingWidth to match the number of cells each method writes per row.
 */
package com.quaronor.almadmin.util;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.quaronor.almadmin.util.ui.ProductHelper;
import com.quaronor.common.services.IBASupplierService;
import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.VIBASupplierRating;
import com.quaronor.model.field.TotalPayment;

import java.awt.Color;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GeneratePdf {
	/**
	 * Label text of the closing totals row in both tables; the trailing space is part of the cell
	 * text.
	 */
	private static final String TOTAL_REBATE = "Total Rebate ";

	/**
	 * Each customer row writes eight cells: store short name, customer id, store name, address,
	 * pay type, cheque name, payment ex-GST and payment incl-GST. The totals row writes a label
	 * spanning six columns plus two amounts, so noOfColumns should be eight for the rows to line
	 * up. Any exception, including one from a null map, a null value or a non-String key, is
	 * rethrown as MetException carrying only the original message.
	 */
	public static PdfPTable generateCustomerPdf(String title, int noOfColumns,
			String[] heading, int[] headingWidth, Map storeMap) throws MetException {

		PdfPTable table = new PdfPTable(noOfColumns);
		try {
			// iText rejects a widths array whose length differs from the table's column count, and
			// that error ends up in the catch below.
			table.setWidths(headingWidth);
			displayTitle (title, noOfColumns, table);
			
		    displayHeadings (heading, table);			    		    						
			
		   
			// Rows come out in the map's own key iteration order, for example insertion order for
			// a LinkedHashMap.
			Set  keySet  = storeMap.keySet();
			Iterator  itr = keySet.iterator();
			String storeId = null;
			VIBASupplierRating supplierRatingDto = null;
			IBASupplierService ibaSupplierService = new IBASupplierService(); 
			double finalRebateEXGST = 0.00;
			double finalRebateIncGST = 0.00;
			ProductHelper productHelper = new ProductHelper();
			 PdfPCell commonCell=null;
		        Font font = FontFactory.getFont("Helvetica", 13f);
		        // Same background as the title cell in displayTitle, used for every data cell and
		        // every totals cell.
		        Color rowColor = new Color(236,236,255);
			while(itr.hasNext()){
				storeId =  (String)itr.next();
				supplierRatingDto = (VIBASupplierRating)storeMap.get(storeId);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getStShortName(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getIbsAlmCustomerId(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        // A null store name prints as an empty cell. The short name, customer id and
			        // pay type are passed through as they are.
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getIbsStoreName()==null?"":supplierRatingDto.getIbsStoreName(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        // Street and suburb are joined by ", " when both are non-null. Otherwise the
			        // address is whichever one is non-null, or empty when both are null; for
			        // example, "12 High St" with a null suburb gives "12 High St".
			        StringBuffer address = new StringBuffer();
			        if(supplierRatingDto.getIbsStreet()!=null &&  supplierRatingDto.getIbsSuburb()!=null)
			        address.append(supplierRatingDto.getIbsStreet()+", "+supplierRatingDto.getIbsSuburb());
			        else
			        	if(supplierRatingDto.getIbsStreet()!=null && (supplierRatingDto.getIbsSuburb()==null || supplierRatingDto.getIbsSuburb().trim()=="") )
					        	address.append(supplierRatingDto.getIbsStreet());
					        else
					         if((supplierRatingDto.getIbsStreet()==null || supplierRatingDto.getIbsStreet().trim()=="")&& supplierRatingDto.getIbsSuburb()!=null)
					        	address.append(supplierRatingDto.getIbsSuburb());
					         else	 address.append("");
			        commonCell = new PdfPCell  ( new Paragraph(
			        		address.toString()));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getIbrPayType(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell); 
			        // A null cheque name becomes an empty string, so the cell is still added and
			        // the row keeps its cell count.
			        String preferredChequeName = null;
			        if(supplierRatingDto.getIbsChequeName()==null)
			        	preferredChequeName = "";
			        else preferredChequeName = supplierRatingDto.getIbsChequeName();
			        commonCell = new PdfPCell  ( new Paragraph(
			        		preferredChequeName,font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
					// The ex-GST amount is rounded to two places, converted to cents for
					// TotalPayment and formatted by ProductHelper. The incl-GST figure below is
					// derived from this rounded value, not from the raw total.
					double storeTotalPayment = ibaSupplierService.round(supplierRatingDto.getTotalPayment(), 2); 	
			        TotalPayment totalPaymentEXGSTObj = new TotalPayment(TotalPayment.convertToCents(storeTotalPayment));
			        commonCell = new PdfPCell  ( new Paragraph(
			        		productHelper.formatPrice(totalPaymentEXGSTObj),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
					double paymentInclGST = ibaSupplierService.getPaymentInclGST(storeTotalPayment);
			        TotalPayment totalPaymentIncGSTObj = new TotalPayment(TotalPayment.convertToCents(paymentInclGST));
			        commonCell = new PdfPCell  ( new Paragraph(
			        		productHelper.formatPrice(totalPaymentIncGSTObj),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);	 
					// The totals add the rounded per-store values, not the raw ones, and each
					// total goes back through round(..., 2) after every addition.
					finalRebateEXGST = ibaSupplierService.round(finalRebateEXGST+storeTotalPayment, 2);
					finalRebateIncGST = ibaSupplierService.round(finalRebateIncGST+paymentInclGST, 2);					        
			}
			Font commonBoldFont = FontFactory.getFont("Helvetica-Bold",16f);				
			commonCell = new PdfPCell  ( new Paragraph(
					TOTAL_REBATE,commonBoldFont));
			commonCell.setBackgroundColor(rowColor);
			// Six spanned cells plus the two total cells make eight, the same width as a data row.
			commonCell.setColspan(6);
			commonCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        table.addCell(commonCell);	 
	        // The totals use the same cents conversion and formatting as the row amounts. With an
	        // empty map, both totals stay 0.00.
	        TotalPayment totalPaymentEXGSTObj = new TotalPayment(TotalPayment.convertToCents(finalRebateEXGST));
	        commonCell = new PdfPCell  ( new Paragraph(
	        		productHelper.formatPrice(totalPaymentEXGSTObj),font));
	        commonCell.setBackgroundColor(rowColor);
	        table.addCell(commonCell); 
	        TotalPayment totalPaymentIncGSTObj = new TotalPayment(TotalPayment.convertToCents(finalRebateIncGST));
	        commonCell = new PdfPCell  ( new Paragraph(
	        		productHelper.formatPrice(totalPaymentIncGSTObj),font));
	        commonCell.setBackgroundColor(rowColor);
	        table.addCell(commonCell);	 	        	
		} catch(Exception e) {
			throw new MetException("GeneratePdf.generateCustomerPdf: Exception while generating pdf : \n" + e.getMessage());
		} 
		return table;	    	          
	}
	
	/**
	 * Each supplier row writes five cells: short name, supplier id, supplier name, payment ex-GST
	 * and payment incl-GST. The totals row writes a label spanning three columns plus two amounts,
	 * so noOfColumns should be five. Errors are wrapped in MetException the same way as in
	 * generateCustomerPdf.
	 */
	public static PdfPTable generateSupplierPdf(String title, int noOfColumns,
			String[] heading, int[] headingWidth, Map supplierMap) throws MetException {
		PdfPTable table = new PdfPTable(noOfColumns);	
		try {
			table.setWidths(headingWidth);
			displayTitle (title, noOfColumns, table);
			
		    displayHeadings (heading, table);
			
			// Rows follow the key order of supplierMap. Keys must be Strings and every value a
			// VIBASupplierRating, or the cast fails inside the try.
			Set  keySet  = supplierMap.keySet();
			Iterator  itr = keySet.iterator();
			String supplierId = null;
			VIBASupplierRating supplierRatingDto = null;
			IBASupplierService ibaSupplierService = new IBASupplierService(); 
			double finalRebateEXGST = 0.00;
			double finalRebateIncGST = 0.00;
			ProductHelper productHelper = new ProductHelper();
			 PdfPCell commonCell=null;
		        Font font = FontFactory.getFont("Helvetica", 13f);
		        Color rowColor = new Color(236,236,255); 
			while(itr.hasNext()){
				supplierId = (String)itr.next();
				supplierRatingDto = (VIBASupplierRating)supplierMap.get(supplierId);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getStShortName(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getIraSuppId(),font));		        
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
			        commonCell = new PdfPCell  ( new Paragraph(
			        		supplierRatingDto.getSuName(),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
					// Same rounding and GST path as the customer table: the incl-GST amount is
					// computed from the rounded ex-GST amount, and both feed the running totals.
					double supplierTotalPayment = ibaSupplierService.round(supplierRatingDto.getTotalPayment(), 2); 	
			        TotalPayment totalPaymentEXGSTObj = new TotalPayment(TotalPayment.convertToCents(supplierTotalPayment));
			        commonCell = new PdfPCell  ( new Paragraph(
			        		productHelper.formatPrice(totalPaymentEXGSTObj),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);
					double paymentInclGST = ibaSupplierService.getPaymentInclGST(supplierTotalPayment);
			        TotalPayment totalPaymentIncGSTObj = new TotalPayment(TotalPayment.convertToCents(paymentInclGST));
			        commonCell = new PdfPCell  ( new Paragraph(
			        		productHelper.formatPrice(totalPaymentIncGSTObj),font));
			        commonCell.setBackgroundColor(rowColor);
			        table.addCell(commonCell);	 	        
					finalRebateEXGST = ibaSupplierService.round(finalRebateEXGST+supplierTotalPayment, 2);
					finalRebateIncGST = ibaSupplierService.round(finalRebateIncGST+paymentInclGST, 2);					        
			}
			Font commonBoldFont = FontFactory.getFont("Helvetica-Bold",16f);				
			commonCell = new PdfPCell  ( new Paragraph(
					TOTAL_REBATE,commonBoldFont));
			commonCell.setBackgroundColor(rowColor);
			// Three label columns plus the two totals give the five cells of a supplier row.
			commonCell.setColspan(3);
			commonCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
	        table.addCell(commonCell);	 
	        TotalPayment totalPaymentEXGSTObj = new TotalPayment(TotalPayment.convertToCents(finalRebateEXGST));
	        commonCell = new PdfPCell  ( new Paragraph(
	        		productHelper.formatPrice(totalPaymentEXGSTObj),font));
	        commonCell.setBackgroundColor(rowColor);
	        table.addCell(commonCell); 
	        TotalPayment totalPaymentIncGSTObj = new TotalPayment(TotalPayment.convertToCents(finalRebateIncGST));
	        commonCell = new PdfPCell  ( new Paragraph(
	        		productHelper.formatPrice(totalPaymentIncGSTObj),font));
	        commonCell.setBackgroundColor(rowColor);
	        table.addCell(commonCell);	 
		} catch(Exception e)	{
			throw new MetException("GeneratePdf.generateSupplierPdf: Exception while generating pdf : \n" + e.getMessage());
		}		
		return table;	    	          
	}	
	
	
	/**
	 * Adds one cell per heading entry, in array order, with white bold 16pt text on the heading
	 * colour. PdfPTable fills cells left to right and wraps, so the number of headings should
	 * equal the column count or the first data row starts partway along a line.
	 */
	private static void displayHeadings(String[] heading, PdfPTable table) {			
	     PdfPCell commonCell = null;
	     Font commonBoldFont = FontFactory.getFont("Helvetica-Bold",16f);				
	     commonBoldFont.setColor(Color.WHITE);
	     Color headingColor = new Color(0, 0, 128);
	    for (int i=0; i < heading.length; i++){
	    	commonCell = new PdfPCell  ( new Paragraph(
	    			heading[i],commonBoldFont));
	    	commonCell.setBackgroundColor(headingColor);
	        table.addCell(commonCell);
	     }
	}
	
	/**
	 * Adds a single borderless, centred title cell spanning noOfColumns, so it fills exactly one
	 * full line of the table. It must run before displayHeadings for the title to sit above the
	 * headings.
	 */
	private static void displayTitle(String title, int noOfColumns	, PdfPTable table) {
		PdfPCell commonIdLabelCell = null;		 			
		Font commonBoldFont = FontFactory.getFont("Helvetica-Bold",16f);
		commonIdLabelCell = new PdfPCell  ( new Paragraph(title,	commonBoldFont));
		commonIdLabelCell.setBackgroundColor(new Color(236,236,255));
		commonIdLabelCell.setBorder(Rectangle.NO_BORDER);	      
		commonIdLabelCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		commonIdLabelCell.setColspan(noOfColumns);	//set colspan to number of columns required   
		table.addCell(commonIdLabelCell);
	}

	
	
}
