/*
 * Holds two five-entry arrays of attribute ids, each in ascending order, which
 * obtainStyledAttributes expects.
 */
package com.belranex.answer;

public final class R$styleable
{
    public final static int[] attrArrayFirst = { 2130903423, 2130903424, 2130903431, 2130903432, 2130903433 };
    public final static int[] attrArraySecond = { 2130903890, 2130903891, 2130904111, 2130904112, 2130904116 };
}
