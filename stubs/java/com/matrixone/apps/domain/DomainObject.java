package com.matrixone.apps.domain;

import java.util.HashMap;
import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

/** Stand-in for the platform class of this name: reads "attribute[NAME]" selects of a business object. */
public class DomainObject
{
    private final BusinessObject businessObject;

    public DomainObject(BusinessObject businessObject)
    {
        this.businessObject = businessObject;
    }

    /** For each select attribute[NAME], the value of NAME where the object has it. */
    public Map<String, String> getInfo(Context context, StringList selects) throws MatrixException
    {
        Map<String, String> info = new HashMap<String, String>();
        for (String select : selects)
        {
            if (select.startsWith("attribute[") && select.endsWith("]"))
            {
                String value = businessObject.getAttributeValues(context, select.substring(10, select.length() - 1)).getValue();
                if (value != null)
                {
                    info.put(select, value);
                }
            }
        }
        return info;
    }
}
