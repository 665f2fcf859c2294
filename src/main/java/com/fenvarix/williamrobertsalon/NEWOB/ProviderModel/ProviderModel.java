/*
 * Public fields hold the status code and the providers list, and nothing here checks either.
 */
package com.fenvarix.williamrobertsalon.NEWOB.ProviderModel;

import java.util.List;

/**
 * The providers reply: status 1 with the providers of one service.
 */
public class ProviderModel {
    public int status;
    public List<Serviceprovider> serviceproviders;
}
