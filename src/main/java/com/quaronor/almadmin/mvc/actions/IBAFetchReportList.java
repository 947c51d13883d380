/*
 * Clears the regular files from the admin report folder, then fetches the report list for
 * "IBAADMIN" and wraps its data rows for the report list page. Errors are logged and flagged in
 * the session as "Error" under IBAReportList, and the same target is returned.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.MsReportWrapper;
import com.quaronor.config.Config;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.mcs.reports.MsReport;
import com.quaronor.mcs.reports.ReportFactory;
import com.quaronor.util.system.Log;

import java.io.File;

import javax.servlet.http.HttpSession;

public class IBAFetchReportList extends HttpActionBase
{
	public MsReportWrapper msReport;
	
	public ActionTarget perform() throws MetException
	{
	
		try
		{
				
			// remove all the files from the IBA admin report folder
			File ibaAdminReportpath = new File(Config.IBA_REPORT_ADMIN_LOCATION);
			if (ibaAdminReportpath.exists()) {
				File [] files = ibaAdminReportpath.listFiles();
				// Only regular files are deleted; subdirectories stay in place, and the result of
				// each delete is not checked.
				for (int i=0 ; i< files.length; i++){
					if (files[i].isFile()) files[i].delete();
				}
			}
			
			MsReport rpt = ReportFactory.fetchReportList("IBAADMIN");
			// A null report gives an empty wrapper, so on success the page always has an msReport
			// object.
			msReport = rpt != null? new MsReportWrapper(rpt.getDataStrArray()) : new MsReportWrapper();
			Log.info(this,"ReportFactory.fetchReportList(IBAADMIN)");
		}
		catch (Exception ex)
		{

			HttpSession session = request.getSession(true);
		 
			session.setAttribute("IBAReportList", "Error");
			Log.error(this," Generate report error");
			ex.printStackTrace();
		}
   
	   return Targets.IBA_REPORT_LIST_ADMIN;
	}
}
