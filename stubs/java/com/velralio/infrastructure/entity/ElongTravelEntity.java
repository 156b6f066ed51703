package com.velralio.infrastructure.entity;

import java.io.Serializable;

/**
 * Stand-in for the host framework's marker of travel data entities.
 */
public interface ElongTravelEntity extends Serializable {
}
