/*
 * Fetches one named report for one store. When the report has content, it is saved as a PDF in the
 * configured admin report folder. Outcomes are signalled through the session attribute
 * ibaFetchReportByStoreSession: "0" when the report is empty and "-1" on any exception. The admin
 * report list target is returned in every case.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.config.Config;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.mcs.reports.MsReport;
import com.quaronor.mcs.reports.ReportFactory;
import com.quaronor.mcs.reports.ReportUtil;
import com.quaronor.model.field.IBAReportName;
import com.quaronor.model.field.IBAStoreId;
import com.quaronor.util.system.Log;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpSession;

public class IBAFetchReportByStore extends HttpActionBase
{
	public IBAStoreId ibaStoreId;
	public IBAReportName ibaReportName;

	public ActionTarget perform() throws MetException
	{
		try
		{
		 MsReport rpt = ReportFactory.fetchReportByStore(ibaReportName.internalValue(),ibaStoreId.toString());
		 Log.info(this,"ReportFactory.fetchReportByStore("+ibaReportName.internalValue() +","+ibaStoreId.toString()+")");
		 if (rpt.isEmpty()) {
			 HttpSession session = request.getSession(true);
			 
			 session.setAttribute("ibaFetchReportByStoreSession", "0");
		 }
		 else
		 {
			String adminReportPath = Config.IBA_REPORT_ADMIN_LOCATION ;
			String reportFileName = ibaStoreId.toString()+ "_"+ ibaReportName.internalValue() +"_";
			// The MetException thrown here is caught by this method's own catch, so a rejected
			// name also ends up as the "-1" session flag.
			if (!isInReportFolder(adminReportPath, reportFileName))
			{
				throw new MetException("IBAFetchReportByStore.perform: invalid report file name " + reportFileName);
			}
			ReportUtil.save(rpt,adminReportPath+reportFileName, ".pdf");
		 }
		 
		}
		catch (Exception ex)
		{
			HttpSession session = request.getSession(true);
		 
			session.setAttribute("ibaFetchReportByStoreSession", "-1");
			Log.error(this," IBAFetchReportByStore error");
			ex.printStackTrace();
		}

	   return Targets.IBA_REPORT_LIST_ADMIN;
	}

	/**
	 * Checks that basePath plus fileName resolves, after canonicalisation, to a file directly
	 * inside the folder that basePath names. The dummy child "x" gives that folder. With basePath
	 * "/reports/", the name "12_SALES_" has parent /reports and passes, while "../12_SALES_" has
	 * parent / and fails.
	 */
	private static boolean isInReportFolder(String basePath, String fileName) throws IOException
	{
		File expected = new File(basePath + "x").getCanonicalFile().getParentFile();
		File actual = new File(basePath + fileName).getCanonicalFile().getParentFile();
		return expected != null && expected.equals(actual);
	}
}
