/*
 * Holds the fixed domain names for the tenant and the tenant pool.
 */
package cn.elbefen.declare.utils;

public class Constants {
    public static final String TENANT_DOMAIN_NAME = "test-tenant.example";

    public static final String TENANT_POOL_DOMAIN_NAME = "tenant-pool.example";



}
