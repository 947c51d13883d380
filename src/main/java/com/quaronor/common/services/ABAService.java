/*
 * Reads ALM-pillar branch and major group rows from the database and maps each row into a DTO. It
 * also counts the major groups for any given pillar and state. Australian rows are told apart from
 * NZ rows only by comparing state_id with the NZ state id. Every query goes through Database with
 * positional parameters, and any SQLException is rethrown wrapped in a MetException. The class
 * keeps no state, so calls can come in any order.
 */
package com.quaronor.common.services;

import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.Branch;
import com.quaronor.model.dao.dto.MajorGroup;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.BusinessId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Advertising target master data: branches and major groups. */
public class ABAService
{
	public ABAService() throws MetException
	{
	}

	/** dao.dto.Branch elements: those of the Australian states for an Australian business, else of NZ. */
	public List getBranchRange(String businessId) throws MetException
	{
		// Both statements bind the same two values, the ALM pillar and the NZ state, so they
		// differ only in <> versus =: an Australian business gets the branches of every state
		// except NZ, and any other business gets only the NZ branches.
		String sql = BusinessId.isAusBusiness(businessId)
				? "SELECT branch_id, branch_desc, state_id FROM branch WHERE pillar_id = ? AND state_id <> ? ORDER BY state_id, branch_id"
				: "SELECT branch_id, branch_desc, state_id FROM branch WHERE pillar_id = ? AND state_id = ? ORDER BY state_id, branch_id";
		List branches = new ArrayList();
		try {
			// Each row is a column-name map whose values are cast to String, so a non-string
			// branch_id or state_id column would throw ClassCastException here rather than be
			// converted.
			for (Iterator iter = Database.query(sql, PillarId.ALM.getAsText(), StateId.NZ.getAsText()).iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				Branch branch = new Branch();
				branch.setBrBranchId((String) row.get("branch_id"));
				branch.setBrBranchDesc((String) row.get("branch_desc"));
				branch.setBrStateId((String) row.get("state_id"));
				branches.add(branch);
			}
		} catch (SQLException e) {
			throw new MetException(e);
		}
		return branches;
	}

	/** dao.dto.MajorGroup elements, of the Australian states when true, else NZ. */
	public List getMajorGroupRange(boolean isAusBusiness) throws MetException
	{
		// Same split as the branch lookup, but chosen by the flag: true excludes the NZ state,
		// false keeps only it.
		String sql = isAusBusiness
				? "SELECT major_grp_id, name, state_id, pillar_id FROM major_group WHERE pillar_id = ? AND state_id <> ? ORDER BY state_id, major_grp_id"
				: "SELECT major_grp_id, name, state_id, pillar_id FROM major_group WHERE pillar_id = ? AND state_id = ? ORDER BY state_id, major_grp_id";
		List groups = new ArrayList();
		try {
			for (Iterator iter = Database.query(sql, PillarId.ALM.getAsText(), StateId.NZ.getAsText()).iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				MajorGroup group = new MajorGroup();
				group.setMgMajorGrpId((String) row.get("major_grp_id"));
				group.setMgName((String) row.get("name"));
				group.setMgStateId((String) row.get("state_id"));
				group.setMgPillarId((String) row.get("pillar_id"));
				groups.add(group);
			}
		} catch (SQLException e) {
			throw new MetException(e);
		}
		return groups;
	}

	public int getTotalMjrGrpCount(String pillarId, String stateId) throws MetException
	{
		try {
			// COUNT(*) gives exactly one row even when nothing matches, so total is 0 rather than
			// absent; it is read as Number so any integer type the driver returns unboxes.
			HashMap row = Database.queryRow("SELECT COUNT(*) AS total FROM major_group WHERE pillar_id = ? AND state_id = ?", pillarId, stateId);
			return ((Number) row.get("total")).intValue();
		} catch (SQLException e) {
			throw new MetException(e);
		}
	}
}
