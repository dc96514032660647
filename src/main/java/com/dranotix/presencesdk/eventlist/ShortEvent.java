/*
 * Holds the event fields that the URL builders need, taken from a TmEvent when the object is
 * built.
 */
package com.dranotix.presencesdk.eventlist;

import java.util.List;

public class ShortEvent {
    private String memberIdFilter;
    private boolean hostEvent;
    private String eventId;
    private String tapEventId;
    private boolean seriesChild;
    private List<TmxEventListResponseBody.HostOrder> hostOrders;


    /**
     * The event id is the host id for host events and the Archtics id for other events.
     */
    ShortEvent(TmxEventListResponseBody.TmEvent event){

        hostEvent = event.isHostEvent();
        if(hostEvent){
            eventId = event.getHostEventId();
        } else {
            eventId = event.getArchticsEventId();
        }

        tapEventId = event.tapEventId;
        seriesChild = event.isSeriesChild();
        hostOrders = event.getHostOrders();

        // A tap event id is kept only for series children; for other events it is null, which the
        // prefetch builder writes as "null".
        if(!isChild()){
            tapEventId = null;
        }
        memberIdFilter = event.memberIdFilter;
    }

    String getMemberIdFilter(){
        return memberIdFilter;
    }

    public boolean isHost(){
        return hostEvent;
    }

    public String getEventId(){
        return eventId;
    }

    public String getTapEventId(){
        return tapEventId;
    }

    public boolean isChild(){
        return seriesChild;
    }

    List<TmxEventListResponseBody.HostOrder> getHostOrders(){
        return hostOrders;
    }
}
