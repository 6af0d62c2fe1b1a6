package com.alrebex.bao.storage.greendao.tables;

import java.util.Map;

import p.a.b.j.d;
import p.a.b.k.a;

/**
 * Holds one configuration and one DAO per entity table. Every table follows the same clone, set
 * scope, construct and register pattern, so adding a table means adding it at all four places.
 */
public class DaoSession extends p.a.b.c {

    public final a advertisementItemDaoConfig;

    public final a bannerItemDaoConfig;

    public final a buildColumnCfgEntityDaoConfig;

    public final a buildingListCfgDaoConfig;

    public final a cityDataDaoConfig;

    public final a customerKongKiItemDaoConfig;

    public final a downloadInfoDaoConfig;

    public final a estateCityDataDaoConfig;

    public final a estateProjectItemDaoConfig;

    public final a filterLabelClassDaoConfig;

    public final a filterLabelItemDaoConfig;

    public final a filterTypeDaoConfig;

    public final a homePriceItemDaoConfig;

    public final a hotEstateItemDaoConfig;

    public final a hotNewsItemDaoConfig;

    public final a kongKiItemDaoConfig;

    public final a liveBroadcastItemDaoConfig;

    public final a marketingColumnItemDaoConfig;

    public final a marketingListItemDaoConfig;

    public final a messageEntityDaoConfig;

    public final a newCityDataDaoConfig;

    public final a secondHandHouseItemDaoConfig;

    public final a userEntityDaoConfig;

    public final AdvertisementItemDao advertisementItemDao;

    public final BannerItemDao bannerItemDao;

    public final BuildColumnCfgEntityDao buildColumnCfgEntityDao;

    public final BuildingListCfgDao buildingListCfgDao;

    public final CityDataDao cityDataDao;

    public final CustomerKongKiItemDao customerKongKiItemDao;

    public final DownloadInfoDao downloadInfoDao;

    public final EstateCityDataDao estateCityDataDao;

    public final EstateProjectItemDao estateProjectItemDao;

    public final FilterLabelClassDao filterLabelClassDao;

    public final FilterLabelItemDao filterLabelItemDao;

    public final FilterTypeDao filterTypeDao;

    public final HomePriceItemDao homePriceItemDao;

    public final HotEstateItemDao hotEstateItemDao;

    public final HotNewsItemDao hotNewsItemDao;

    public final KongKiItemDao kongKiItemDao;

    public final LiveBroadcastItemDao liveBroadcastItemDao;

    public final MarketingColumnItemDao marketingColumnItemDao;

    public final MarketingListItemDao marketingListItemDao;

    public final MessageEntityDao messageEntityDao;

    public final NewCityDataDao newCityDataDao;

    public final SecondHandHouseItemDao secondHandHouseItemDao;

    public final UserEntityDao userEntityDao;

    /**
     * Every DAO class listed below must have an entry in daoConfigMap. A missing entry makes get()
     * return null, and the clone() call then throws a NullPointerException.
     */
    public DaoSession(p.a.b.i.a db, d identityScopeType, Map<Class<? extends p.a.b.a<?, ?>>, a> daoConfigMap) {
        super(db);

        // The shared config is cloned before the identity scope is set. Each session therefore
        // gets its own per-table settings and leaves the map passed in unchanged for other
        // sessions.
        advertisementItemDaoConfig = daoConfigMap.get(AdvertisementItemDao.class).clone();
        advertisementItemDaoConfig.d(identityScopeType);

        bannerItemDaoConfig = daoConfigMap.get(BannerItemDao.class).clone();
        bannerItemDaoConfig.d(identityScopeType);

        buildColumnCfgEntityDaoConfig = daoConfigMap.get(BuildColumnCfgEntityDao.class).clone();
        buildColumnCfgEntityDaoConfig.d(identityScopeType);

        buildingListCfgDaoConfig = daoConfigMap.get(BuildingListCfgDao.class).clone();
        buildingListCfgDaoConfig.d(identityScopeType);

        cityDataDaoConfig = daoConfigMap.get(CityDataDao.class).clone();
        cityDataDaoConfig.d(identityScopeType);

        customerKongKiItemDaoConfig = daoConfigMap.get(CustomerKongKiItemDao.class).clone();
        customerKongKiItemDaoConfig.d(identityScopeType);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.d(identityScopeType);

        estateCityDataDaoConfig = daoConfigMap.get(EstateCityDataDao.class).clone();
        estateCityDataDaoConfig.d(identityScopeType);

        estateProjectItemDaoConfig = daoConfigMap.get(EstateProjectItemDao.class).clone();
        estateProjectItemDaoConfig.d(identityScopeType);

        filterLabelClassDaoConfig = daoConfigMap.get(FilterLabelClassDao.class).clone();
        filterLabelClassDaoConfig.d(identityScopeType);

        filterLabelItemDaoConfig = daoConfigMap.get(FilterLabelItemDao.class).clone();
        filterLabelItemDaoConfig.d(identityScopeType);

        filterTypeDaoConfig = daoConfigMap.get(FilterTypeDao.class).clone();
        filterTypeDaoConfig.d(identityScopeType);

        homePriceItemDaoConfig = daoConfigMap.get(HomePriceItemDao.class).clone();
        homePriceItemDaoConfig.d(identityScopeType);

        hotEstateItemDaoConfig = daoConfigMap.get(HotEstateItemDao.class).clone();
        hotEstateItemDaoConfig.d(identityScopeType);

        hotNewsItemDaoConfig = daoConfigMap.get(HotNewsItemDao.class).clone();
        hotNewsItemDaoConfig.d(identityScopeType);

        kongKiItemDaoConfig = daoConfigMap.get(KongKiItemDao.class).clone();
        kongKiItemDaoConfig.d(identityScopeType);

        liveBroadcastItemDaoConfig = daoConfigMap.get(LiveBroadcastItemDao.class).clone();
        liveBroadcastItemDaoConfig.d(identityScopeType);

        marketingColumnItemDaoConfig = daoConfigMap.get(MarketingColumnItemDao.class).clone();
        marketingColumnItemDaoConfig.d(identityScopeType);

        marketingListItemDaoConfig = daoConfigMap.get(MarketingListItemDao.class).clone();
        marketingListItemDaoConfig.d(identityScopeType);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.d(identityScopeType);

        newCityDataDaoConfig = daoConfigMap.get(NewCityDataDao.class).clone();
        newCityDataDaoConfig.d(identityScopeType);

        secondHandHouseItemDaoConfig = daoConfigMap.get(SecondHandHouseItemDao.class).clone();
        secondHandHouseItemDaoConfig.d(identityScopeType);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.d(identityScopeType);

        // DAOs are built only after every config has been cloned and scoped, so each DAO starts
        // from the settings chosen for this session.
        advertisementItemDao = new AdvertisementItemDao(advertisementItemDaoConfig, this);
        bannerItemDao = new BannerItemDao(bannerItemDaoConfig, this);
        buildColumnCfgEntityDao = new BuildColumnCfgEntityDao(buildColumnCfgEntityDaoConfig, this);
        buildingListCfgDao = new BuildingListCfgDao(buildingListCfgDaoConfig, this);
        cityDataDao = new CityDataDao(cityDataDaoConfig, this);
        customerKongKiItemDao = new CustomerKongKiItemDao(customerKongKiItemDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        estateCityDataDao = new EstateCityDataDao(estateCityDataDaoConfig, this);
        estateProjectItemDao = new EstateProjectItemDao(estateProjectItemDaoConfig, this);
        filterLabelClassDao = new FilterLabelClassDao(filterLabelClassDaoConfig, this);
        filterLabelItemDao = new FilterLabelItemDao(filterLabelItemDaoConfig, this);
        filterTypeDao = new FilterTypeDao(filterTypeDaoConfig, this);
        homePriceItemDao = new HomePriceItemDao(homePriceItemDaoConfig, this);
        hotEstateItemDao = new HotEstateItemDao(hotEstateItemDaoConfig, this);
        hotNewsItemDao = new HotNewsItemDao(hotNewsItemDaoConfig, this);
        kongKiItemDao = new KongKiItemDao(kongKiItemDaoConfig, this);
        liveBroadcastItemDao = new LiveBroadcastItemDao(liveBroadcastItemDaoConfig, this);
        marketingColumnItemDao = new MarketingColumnItemDao(marketingColumnItemDaoConfig, this);
        marketingListItemDao = new MarketingListItemDao(marketingListItemDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        newCityDataDao = new NewCityDataDao(newCityDataDaoConfig, this);
        secondHandHouseItemDao = new SecondHandHouseItemDao(secondHandHouseItemDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets the base session look up the
        // DAO from an entity's class. Each entity class must appear only once.
        registerDao(AdvertisementItem.class, advertisementItemDao);
        registerDao(BannerItem.class, bannerItemDao);
        registerDao(BuildColumnCfgEntity.class, buildColumnCfgEntityDao);
        registerDao(BuildingListCfg.class, buildingListCfgDao);
        registerDao(CityData.class, cityDataDao);
        registerDao(CustomerKongKiItem.class, customerKongKiItemDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(EstateCityData.class, estateCityDataDao);
        registerDao(EstateProjectItem.class, estateProjectItemDao);
        registerDao(FilterLabelClass.class, filterLabelClassDao);
        registerDao(FilterLabelItem.class, filterLabelItemDao);
        registerDao(FilterType.class, filterTypeDao);
        registerDao(HomePriceItem.class, homePriceItemDao);
        registerDao(HotEstateItem.class, hotEstateItemDao);
        registerDao(HotNewsItem.class, hotNewsItemDao);
        registerDao(KongKiItem.class, kongKiItemDao);
        registerDao(LiveBroadcastItem.class, liveBroadcastItemDao);
        registerDao(MarketingColumnItem.class, marketingColumnItemDao);
        registerDao(MarketingListItem.class, marketingListItemDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(NewCityData.class, newCityDataDao);
        registerDao(SecondHandHouseItem.class, secondHandHouseItemDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Calls a() on every table config in turn. Any table added to the constructor must also be
     * added here, or its config is skipped when the session is cleared.
     */
    public void clear() {
        advertisementItemDaoConfig.a();
        bannerItemDaoConfig.a();
        buildColumnCfgEntityDaoConfig.a();
        buildingListCfgDaoConfig.a();
        cityDataDaoConfig.a();
        customerKongKiItemDaoConfig.a();
        downloadInfoDaoConfig.a();
        estateCityDataDaoConfig.a();
        estateProjectItemDaoConfig.a();
        filterLabelClassDaoConfig.a();
        filterLabelItemDaoConfig.a();
        filterTypeDaoConfig.a();
        homePriceItemDaoConfig.a();
        hotEstateItemDaoConfig.a();
        hotNewsItemDaoConfig.a();
        kongKiItemDaoConfig.a();
        liveBroadcastItemDaoConfig.a();
        marketingColumnItemDaoConfig.a();
        marketingListItemDaoConfig.a();
        messageEntityDaoConfig.a();
        newCityDataDaoConfig.a();
        secondHandHouseItemDaoConfig.a();
        userEntityDaoConfig.a();
    }

    public AdvertisementItemDao getAdvertisementItemDao() {
        return advertisementItemDao;
    }

    public BannerItemDao getBannerItemDao() {
        return bannerItemDao;
    }

    public BuildColumnCfgEntityDao getBuildColumnCfgEntityDao() {
        return buildColumnCfgEntityDao;
    }

    public BuildingListCfgDao getBuildingListCfgDao() {
        return buildingListCfgDao;
    }

    public CityDataDao getCityDataDao() {
        return cityDataDao;
    }

    public CustomerKongKiItemDao getCustomerKongKiItemDao() {
        return customerKongKiItemDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public EstateCityDataDao getEstateCityDataDao() {
        return estateCityDataDao;
    }

    public EstateProjectItemDao getEstateProjectItemDao() {
        return estateProjectItemDao;
    }

    public FilterLabelClassDao getFilterLabelClassDao() {
        return filterLabelClassDao;
    }

    public FilterLabelItemDao getFilterLabelItemDao() {
        return filterLabelItemDao;
    }

    public FilterTypeDao getFilterTypeDao() {
        return filterTypeDao;
    }

    public HomePriceItemDao getHomePriceItemDao() {
        return homePriceItemDao;
    }

    public HotEstateItemDao getHotEstateItemDao() {
        return hotEstateItemDao;
    }

    public HotNewsItemDao getHotNewsItemDao() {
        return hotNewsItemDao;
    }

    public KongKiItemDao getKongKiItemDao() {
        return kongKiItemDao;
    }

    public LiveBroadcastItemDao getLiveBroadcastItemDao() {
        return liveBroadcastItemDao;
    }

    public MarketingColumnItemDao getMarketingColumnItemDao() {
        return marketingColumnItemDao;
    }

    public MarketingListItemDao getMarketingListItemDao() {
        return marketingListItemDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public NewCityDataDao getNewCityDataDao() {
        return newCityDataDao;
    }

    public SecondHandHouseItemDao getSecondHandHouseItemDao() {
        return secondHandHouseItemDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
