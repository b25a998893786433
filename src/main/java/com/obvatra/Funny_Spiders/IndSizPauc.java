/*
 * Empty public class in the spider package; it declares no fields or methods.
 */
package com.obvatra.Funny_Spiders;

public class IndSizPauc {

}
