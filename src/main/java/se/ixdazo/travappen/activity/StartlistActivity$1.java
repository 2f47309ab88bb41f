package se.ixdazo.travappen.activity;
