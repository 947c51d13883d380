package com.quaronor.common.services;

import com.quaronor.exception.MetException;

import java.util.List;

/** Advertising target master data: branches and major groups. */
public class ABAService
{
	public ABAService() throws MetException
	{
	}

	/** dao.dto.Branch elements. */
	public List getBranchRange(String businessId)
	{
		throw new UnsupportedOperationException("ABAService.getBranchRange");
	}

	/** dao.dto.MajorGroup elements, of the Australian states when true, else NZ. */
	public List getMajorGroupRange(boolean isAusBusiness)
	{
		throw new UnsupportedOperationException("ABAService.getMajorGroupRange");
	}

	public int getTotalMjrGrpCount(String pillarId, String stateId)
	{
		throw new UnsupportedOperationException("ABAService.getTotalMjrGrpCount");
	}
}
