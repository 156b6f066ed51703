package com.velralio.infrastructure.entity;

import java.util.ArrayList;

/**
 * Stand-in for the host framework's list of entities of one kind.
 */
public class Group<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;
}
