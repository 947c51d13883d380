<%@ page contentType="text/html" import="java.util.*,com.opensymphony.xwork2.ActionContext,com.quaronor.almadmin.mvc.actions.advertising.BookingTarget,com.quaronor.almadmin.mvc.uifields.advertising.*,com.quaronor.model.dao.dto.AdBooking,com.quaronor.model.field.advertising.DealType" %>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%>
<%
	BookingTarget bt = (BookingTarget) ActionContext.getContext().getActionInvocation().getAction();
	// the range that input() built and cached, so a refused selection is shown against the same lists
	BookingTargetRange range = (BookingTargetRange) session.getAttribute(BookingTarget.BT_RANGE_KEY);
	AdBooking booking = range.getAdBooking();
	String type = booking.getAdbAdType();
	boolean banner = "SB".equals(type) || "GB".equals(type) || "TS".equals(type) || "TG".equals(type);
	// a state banner books whole states: its stored targets are read back and checked for collisions by state only
	boolean wholeStates = "SB".equals(type);
	List states = new ArrayList(range.getStateTargets().values());
	Collections.sort(states, new Comparator() {
		public int compare(Object a, Object b) {
			return Integer.parseInt(((StateTarget) a).getStateId()) - Integer.parseInt(((StateTarget) b).getStateId());
		}
	});
%>
<html>
<head><title>Booking targets</title></head>
<body>
<h1>Targets of booking <%= booking.getAdbBookingId() > 0 ? String.valueOf(booking.getAdbBookingId()) : "(new)" %>, type <%= h(type) %></h1>
<% for (Iterator i = bt.getActionErrors().iterator(); i.hasNext();) { %>
<p class="error"><%= h(i.next()) %></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/advertising/bookingTarget_process.action">
<%-- posted always, so a submit with nothing ticked still reaches the check of the selection --%>
<input type="hidden" name="targetRange.adType" value="<%= h(type) %>">
<% if (!banner) { %>
<p>Deal type:
<select name="adBooking.dealType">
<% for (Iterator i = bt.getAllDeals().iterator(); i.hasNext();) { DealType d = (DealType) i.next(); %>
<option value="<%= h(d.getAsText()) %>" <%= d.getAsText().equals(bt.getDealType()) ? "selected" : "" %>><%= h(d.getAsText()) %></option>
<% } %>
</select></p>
<% } %>
<% for (Iterator s = states.iterator(); s.hasNext();) {
	StateTarget st = (StateTarget) s.next();
	String prefix = "targetRange.stateTargets['" + st.getStateName() + "'].";
%>
<h2><%= h(st.getStateName()) %><%= bt.hasSelectedMajorGrp(st.getStateName()) ? " (selected)" : "" %></h2>
<p><label><input type="checkbox" name="<%= prefix %>includeAllGroups" value="true" <%= st.isIncludeAllGroups() ? "checked" : "" %>> the whole state</label></p>
<% if (!wholeStates) { %>
<p><label><input type="radio" name="<%= prefix %>includeGroups" value="true" <%= st.isIncludeGroups() ? "checked" : "" %>> include the ticked major groups</label>
<label><input type="radio" name="<%= prefix %>includeGroups" value="false" <%= st.isIncludeGroups() ? "" : "checked" %>> exclude the ticked major groups</label></p>
<% if (st.getTargetMajorGroups() != null && !st.getTargetMajorGroups().isEmpty()) { %>
<p>Major groups:
<% for (Iterator g = st.getTargetMajorGroups().iterator(); g.hasNext();) { TargetMajorGroup tmg = (TargetMajorGroup) g.next(); %>
<label><input type="checkbox" name="<%= prefix %>targetMajorGroups.majorGroupId" value="<%= h(tmg.getMajorGroupId()) %>" <%= tmg.getMarked() ? "checked" : "" %>> <%= h(tmg.getMajorGroupId()) %> <%= h(tmg.getMajorGroupName()) %><%= tmg.getAvailable() ? "" : " (held by another booking)" %></label>
<% } %>
</p>
<% } %>
<% } %>
<% if (st.getTargetBranches() != null && !st.getTargetBranches().isEmpty()) { %>
<p>Branches:
<% for (Iterator b = st.getTargetBranches().iterator(); b.hasNext();) { TargetBranch tb = (TargetBranch) b.next(); %>
<label><input type="checkbox" name="<%= prefix %>targetBranches.branchId" value="<%= h(tb.getBranchId()) %>" <%= tb.getMarked() ? "checked" : "" %>> <%= h(tb.getBranchId()) %> <%= h(tb.getBranchName()) %></label>
<% } %>
</p>
<% } %>
<% } %>
<p>
<input type="submit" value="<%= banner ? "Save" : "Next" %>">
<% if (banner) { %><input type="submit" name="action:bookingTarget_processAndRedirect" value="Save and leave"><% } %>
<input type="submit" name="action:bookingTarget_cancel" value="Cancel">
</p>
</form>
</body>
</html>
