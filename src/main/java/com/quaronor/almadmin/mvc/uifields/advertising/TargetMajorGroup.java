/*
 * Holds one major group as a selectable entry for a form, with its id, its display name, a marked
 * flag and an available flag that starts as true. The id and name are copied from the MajorGroup
 * only when the DTO constructor runs, and setMajorGroupDto does not refresh them.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.model.dao.dto.MajorGroup;

public class TargetMajorGroup {

	private boolean available = true;
	private String majorGroupId;
	private String majorGroupName;
	private MajorGroup majorGroupDto;
	private boolean marked;
	
	public TargetMajorGroup() {
	}
	
	public TargetMajorGroup(String majorGroupId, String majorGroupName) {
		this.majorGroupId = majorGroupId;
		this.majorGroupName = majorGroupName;			
	}
	
	/**
	 * Rejects a null MajorGroup. The id is trimmed, so a null id on the DTO throws
	 * NullPointerException, while the two-string constructor stores its id untrimmed.
	 */
	public TargetMajorGroup(MajorGroup majorGroupDto, boolean marked) {
		if (majorGroupDto == null) {
			throw new IllegalArgumentException("Null majorGroup parameter on TargetMajorGroup instantiation");
		} else {
			this.majorGroupDto = majorGroupDto;
			this.majorGroupId = majorGroupDto.getMgMajorGrpId().trim();
			this.majorGroupName = majorGroupDto.getMgName();
			this.marked = marked;
		}		
	}

	public boolean getAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}	
	
	public String getMajorGroupId() {
		return majorGroupId;
	}

	public void setMajorGroupId(String majorGroupId) {
		this.majorGroupId = majorGroupId;
	}

	public String getMajorGroupName() {
		return majorGroupName;
	}

	public void setMajorGroupName(String majorGroupName) {
		this.majorGroupName = majorGroupName;
	}

	public MajorGroup getMajorGroupDto() {
		return majorGroupDto;
	}

	public void setMajorGroupDto(MajorGroup majorGroupDto) {
		this.majorGroupDto = majorGroupDto;
	}

	public boolean getMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}		
}
