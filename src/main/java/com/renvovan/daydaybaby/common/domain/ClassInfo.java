/*
 * A Serializable record of one class a child is in: its numeric id, the class name and the school
 * name, each set and read through plain accessors.
 */
package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * A kindergarten class a child belongs to (element of UserChildInfo.childClassInfos).
 */
public class ClassInfo implements Serializable {

    /**
     * Fixed, so forms serialized earlier stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private long classId;
    private String className;
    private String schoolName;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
