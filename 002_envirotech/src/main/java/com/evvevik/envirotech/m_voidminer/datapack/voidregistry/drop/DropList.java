/*
 * Wraps the drops gathered by ProgramRegistry for a weighted random pick. The list passed in is
 * held by reference, and its total weight is computed once in the constructor, so later changes to
 * that list are not reflected in getTotalWeight.
 */
package com.evvevik.envirotech.m_voidminer.datapack.voidregistry.drop;

import com.evvevik.vlib.core.util.math.WeightedRandom;

import java.util.List;
import java.util.Random;

public class DropList {
    private int totalWeight;
    private List<Drop> weightedList;

    public DropList(List<Drop> drops) {
        weightedList = drops;
        totalWeight = WeightedRandom.getTotalWeight(weightedList);
    }

    public Drop getRandom(Random rand) {
        return WeightedRandom.getRandomItem(rand, weightedList);
    }

    public List<Drop> getAll() {
        return weightedList;
    }

    public int getTotalWeight() {
        return this.totalWeight;
    }

    public int getTotalDrops() {return weightedList.size();}
}
