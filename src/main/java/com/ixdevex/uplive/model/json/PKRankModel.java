package com.ixdevex.uplive.model.json;

/**
 * One entry of a PK side's contribution ranking.
 */
public class PKRankModel {
}
