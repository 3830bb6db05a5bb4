// Stand-in for the AMPS ad SDK, which no registry serves here: every load answers through its
// failure callback, so no ad shows.
package xyz.adscope.amps.common;

/** Keys of the local extra map given to AMPSInitConfig. */
public class AMPSConstants {
    public static final String AMPS_LOCAL_EXTRA_DATA_BD = "amps_local_extra_data_bd";
    public static final String BD_LOCAL_EXTRA_KEY_EXTRA_PARAMS = "bd_local_extra_key_extra_params";
}
