package com.bralemex.framework.serial;

/**
 * Marker of the persistent models.
 */
public interface IModel {
}
