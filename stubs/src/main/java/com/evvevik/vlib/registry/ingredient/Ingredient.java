// Stand-in for VLib's Ingredient: something that stands for one or more stacks.
package com.evvevik.vlib.registry.ingredient;

import java.util.List;

import com.evvevik.vlib.registry.conditiondata.ConditionContainerProvider;

public interface Ingredient<T> {
    boolean isValid();

    /** The stacks this ingredient stands for under the conditions. */
    List<T> request(ConditionContainerProvider ccp);
}
