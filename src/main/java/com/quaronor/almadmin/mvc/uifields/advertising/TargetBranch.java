/*
 * Holds one branch as a selectable entry for a form, with its id, its display name and two
 * separate flags, marked and checked. Building it from a Branch copies that Branch's description
 * and id into the name and id fields once, so a later setBranchDto call leaves the name and id
 * unchanged.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.model.dao.dto.Branch;

public class TargetBranch {

	private String branchName;
	private String branchId;
	private boolean marked;
	private Branch branchDto;
	private boolean checked;

	public TargetBranch() {
	}

	public TargetBranch(String branchId, String branchName) {
		this.branchName = branchName;
		this.branchId = branchId;
	}

	/**
	 * A null Branch is rejected here, and both marked and checked stay false.
	 */
	public TargetBranch(Branch branchDto) {
		if (branchDto == null) {
			throw new IllegalArgumentException("Null branch parameter on TargetBranch instantiation");
		} else {
			this.branchDto = branchDto;
			this.branchName = branchDto.getBrBranchDesc();
			this.branchId = branchDto.getBrBranchId();
		}
	}
	
	/**
	 * Unlike the one-argument constructor, this one also sets checked to true, whatever value
	 * marked has.
	 */
	public TargetBranch(Branch branchDto, boolean marked) {
		if (branchDto == null) {
			throw new IllegalArgumentException("Null branch parameter on TargetBranch instantiation");
		} else {
			this.branchDto = branchDto;
			this.branchName = branchDto.getBrBranchDesc();
			this.branchId = branchDto.getBrBranchId();
			this.marked = marked;
			this.checked = true;
		}
	}
	

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean getMarked() {
		return this.marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public Branch getBranchDto() {
		return this.branchDto;
	}

	public void setBranchDto(Branch branchDto) {
		this.branchDto = branchDto;
	}

}
