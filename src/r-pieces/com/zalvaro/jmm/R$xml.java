/*
 * Integer ids of the three XML resources backup_rules, data_extraction_rules and provider_paths.
 */
package com.zalvaro.jmm;

public final class R$xml {
    public static final int backup_rules = 2132017152;
    public static final int data_extraction_rules = 2132017154;
    public static final int provider_paths = 2132017159;
}
