package com.fenvarix.williamrobertsalon.NEWOB;

/**
 * A provider row of the slots screen; only its list's size is read.
 */
public class ServiceProviderModel {
}
