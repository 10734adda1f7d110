package matrix.db;

import jakarta.json.JsonArray;
import jakarta.json.JsonString;

import matrix.util.MatrixException;

/** Stand-in for the platform class of this name: a policy whose states are listed under "policies". */
public class Policy
{
    private final String name;

    public Policy(String name)
    {
        this.name = name;
    }

    public StateRequirementList getStateRequirements(Context context) throws MatrixException
    {
        JsonArray states = PlatformData.get("policies").getJsonArray(name);
        if (states == null)
        {
            throw new MatrixException("No policy " + name);
        }
        StateRequirementList list = new StateRequirementList();
        for (JsonString state : states.getValuesAs(JsonString.class))
        {
            list.add(new StateRequirement(state.getString()));
        }
        return list;
    }
}
