package com.renradex.totalsecurity;

import java.io.Serializable;

/**
 * The extra that Tab1 sends with EXTRA_SAMPLE.
 */
public class Sample implements Serializable {
}
