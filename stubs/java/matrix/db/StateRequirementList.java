package matrix.db;

import java.util.ArrayList;

/** Stand-in for the platform class of this name: the states of a policy, in order. */
@SuppressWarnings("serial")
public class StateRequirementList extends ArrayList<StateRequirement>
{
}
