package se.ixdazo.travappen.fragment;

import se.ixdazo.travappen.network.BettingInfoRequest;

class BettingInfoManager$PayoutDownloaderTask implements Runnable{

    private BettingInfoManager manager;

    BettingInfoManager$PayoutDownloaderTask(BettingInfoManager manager){
      this.manager = manager;
    }

    @Override
    public void run() {
      // The server id is parsed with Long.parseLong; a non-numeric id throws NumberFormatException
      // on the handler's thread.
      manager.spiceManager.execute(new BettingInfoRequest(
                      Long.parseLong(manager.betEventProvider.getBetEvent().getServerId()), new BettingInfoManager$GetBettingInfoRequestListener(manager)
              ), null, -1L, null);

      // Live events are polled again after the update interval
      if(manager.betEventProvider.getBetEvent().isLive()){
        // The new task is stored in payoutDownloader so onPause removes this pending one. Events
        // that are not live are fetched once per resume.
        manager.handler.postDelayed(manager.payoutDownloader = new BettingInfoManager$PayoutDownloaderTask(manager), manager.updateIntervalMillis);
      }
    }
  }
